package com.galtarel.mine.entity.response;

/**
 * OCR result of an ID card; number stays null when nothing was recognised.
 */
public class CardNumberRecognitionDTO {

    private String number;

    public String getNumber() {
        return number;
    }
}
