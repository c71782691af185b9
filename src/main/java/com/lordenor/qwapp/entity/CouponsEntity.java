package com.lordenor.qwapp.entity;

/** A coupon; status 1 usable, 2 used, 3 expired. */
public class CouponsEntity {
    public int id;
    public String title;
    public String amount;
    public String condition;
    public String expire;
    public int status;
}
