/*
 * Read-only result of parsing a plan's details. No field has a setter, so every value comes from
 * deserialization alone.
 */
package com.renvarix.edu.wwyx.bean.plan;

import com.renvarix.edu.wwyx.bean.course.CourseDigestEntity;

import java.util.List;

/**
 * A plan with its fee, its credit requirements (all, required, elective) and its courses.
 */
public class PlanDetailEntity {
    private String name;
    private String extraText;
    /**
     * The credits are floats, so half credits such as 1.5 fit.
     */
    private float allCredit;
    private float bxCredit;
    private float xxCredit;
    private String description;
    /**
     * Stays null when nothing assigns it, so a caller should check it before iterating.
     */
    private List<CourseDigestEntity> courses;

    public String getName() {
        return name;
    }

    public String getExtraText() {
        return extraText;
    }

    public float getAllCredit() {
        return allCredit;
    }

    public float getBxCredit() {
        return bxCredit;
    }

    public float getXxCredit() {
        return xxCredit;
    }

    public String getDescription() {
        return description;
    }

    public List<CourseDigestEntity> getCourses() {
        return courses;
    }
}
