/*
 * Declares no fields or methods, so it carries no data.
 */
package com.example.administrator.bpapplication.entity;

public class CarProvinceEntity {
}
