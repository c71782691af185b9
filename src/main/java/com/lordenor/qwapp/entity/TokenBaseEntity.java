package com.lordenor.qwapp.entity;

/** What the server knows of this device: is_login 1 when the device is signed in. */
public class TokenBaseEntity {
    public int is_login;
}
