package com.galtarel.face.entity.response;

/**
 * Request body that creates the order of a consultation, sent as JSON.
 */
public class CreateOrderRequest {

    private int id;

    public CreateOrderRequest(int id) {
        this.id = id;
    }
}
