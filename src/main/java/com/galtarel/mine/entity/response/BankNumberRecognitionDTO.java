package com.galtarel.mine.entity.response;

/**
 * OCR result of a bank card.
 */
public class BankNumberRecognitionDTO {

    private String bankCardNum;

    public String getBankCardNum() {
        return bankCardNum;
    }
}
