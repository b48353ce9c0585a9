package com.dradero.xfm.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * Last known position, stored as an object under "KL". A new bean has no city and 0/0.
 */
@Data
public class LocationBean implements Serializable {
    private double latitude;
    private double longitude;
    private String city;
}
