package com.idcard;

/** Stand-in for the Turui OCR engine's message-callback type (the native engine can't be had). */
public interface CBInterface {
}
