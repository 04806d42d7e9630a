package com.galtarel.chat.event

/**
 * Posted on the event bus when the drugs of the prescription being written change.
 */
class PrescriptionEvent
