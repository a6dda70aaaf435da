package com.zalravia.library_model.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A question of a unit exercise: its options, the right answer, what was picked (selectOption for
 * true/false; state 0 none, 1 T, 2 F, 3 graded) and whether it can still be answered.
 */
public class CourseTopicContent implements Serializable {
    private ArrayList<CourseTopicOption> options;
    private String right;
    private String selectOption;
    private int state;
    private boolean disable;

    public ArrayList<CourseTopicOption> getOptions() {
        return options;
    }

    public void setOptions(ArrayList<CourseTopicOption> options) {
        this.options = options;
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public String getSelectOption() {
        return selectOption;
    }

    public void setSelectOption(String selectOption) {
        this.selectOption = selectOption;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isDisable() {
        return disable;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }
}
