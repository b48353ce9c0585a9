package com.dradero.xfm.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The login reply's data; a non-empty token means logged in. Stored as an object under
 * "APP_TOKEN_KEY".
 */
@Data
public class AppToken implements Serializable {
    private String token;
}
