package com.galtarel.home.entity.response;

/**
 * Declares no fields and carries no data of its own.
 */
public class HomePageInfoDTO {
}
