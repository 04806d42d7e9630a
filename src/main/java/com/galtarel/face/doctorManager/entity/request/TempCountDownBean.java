/*
 * Pairs a seconds value with a CountDownTimer in public mutable fields.
 */
package com.galtarel.face.doctorManager.entity.request;

import android.os.CountDownTimer;

public class TempCountDownBean {

    public Long second;
    public CountDownTimer countDownTimer;

}
