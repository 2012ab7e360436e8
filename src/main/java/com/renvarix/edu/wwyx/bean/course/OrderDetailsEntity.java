package com.renvarix.edu.wwyx.bean.course;

/**
 * The order inside the cashier's order details; the cashier reads none of it.
 */
public class OrderDetailsEntity {
}
