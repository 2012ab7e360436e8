/*
 * Empty marker class: receivers react to its type alone.
 */
package com.renvarix.edu.wwyx.bean.plan;

public class PlanDataChangeEvent {
    //订单状态改变时通知"我的"列表该修改的修改
}
