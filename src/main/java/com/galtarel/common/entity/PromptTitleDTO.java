package com.galtarel.common.entity;

import java.io.Serializable;

/**
 * One prompt title of a centre notice in ChatDTO. Serializable so that ChatDTO can write its list
 * to a Parcel.
 */
public class PromptTitleDTO implements Serializable {
    private String title;

    public String getTitle() {
        return title;
    }
}
