/*
 * Declares a class with no fields or methods, so its instances carry no data.
 */
package com.galtarel.mine.entity.response;

public class DoctorCenterInfoDTO {
}
