/*
 * LitePal record of a collected word that doubles as the list item of the word screens. Its eight
 * non-transient fields are columns, while the transient ones carry per-screen state such as edit
 * mode, check marks and section titles. The same class is the element type of UnitWordDatas.list,
 * so word lists from the server arrive as these objects. Screens observe status, a LiveData each
 * instance creates when it is constructed.
 */
package com.zalravia.library_model.db;

import androidx.lifecycle.MutableLiveData;
import org.litepal.crud.LitePalSupport;

/**
 * A word the user collected (one row per word and user), with its pronunciation, meanings and
 * collecting time. The transient fields are for the word list screens only and are not stored.
 */
public class UnitWordsTab extends LitePalSupport {
    private String userNo;
    private String wordNo;
    private String word;
    private String wordAudioUrl;
    private String wordPhoneticSymbol;
    private String wordInterpretation;
    /**
     * Boxed, so a row saved without it reads back null; code that sorts by time or builds
     * updateTimeTitle from it has to handle null before unboxing.
     */
    private Long updateTime;
    private String initial;
    /**
     * Null until a screen sets it, and unboxing getNeedshowTitle() straight into a boolean throws
     * on null.
     */
    private transient Boolean needshowTitle;
    private transient Integer sortType;
    private transient String updateTimeTitle;
    private transient boolean edit;
    private transient boolean check;
    private transient boolean selected;
    /**
     * Each instance built through the class's constructor gets its own LiveData holding 0;
     * observers hold this exact object.
     */
    private transient MutableLiveData<Integer> status = new MutableLiveData<>(0);

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getWordNo() {
        return wordNo;
    }

    public void setWordNo(String wordNo) {
        this.wordNo = wordNo;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getWordAudioUrl() {
        return wordAudioUrl;
    }

    public void setWordAudioUrl(String wordAudioUrl) {
        this.wordAudioUrl = wordAudioUrl;
    }

    public String getWordPhoneticSymbol() {
        return wordPhoneticSymbol;
    }

    public void setWordPhoneticSymbol(String wordPhoneticSymbol) {
        this.wordPhoneticSymbol = wordPhoneticSymbol;
    }

    public String getWordInterpretation() {
        return wordInterpretation;
    }

    public void setWordInterpretation(String wordInterpretation) {
        this.wordInterpretation = wordInterpretation;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public Boolean getNeedshowTitle() {
        return needshowTitle;
    }

    public void setNeedshowTitle(Boolean needshowTitle) {
        this.needshowTitle = needshowTitle;
    }

    public Integer getSortType() {
        return sortType;
    }

    public void setSortType(Integer sortType) {
        this.sortType = sortType;
    }

    public String getUpdateTimeTitle() {
        return updateTimeTitle;
    }

    public void setUpdateTimeTitle(String updateTimeTitle) {
        this.updateTimeTitle = updateTimeTitle;
    }

    /**
     * edit, check and selected are plain booleans, false on every new instance and never stored,
     * so a list read back from the table starts out of edit mode with nothing checked.
     */
    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public MutableLiveData<Integer> getStatus() {
        return status;
    }

    /**
     * Replacing the LiveData leaves observers on the old one, and passing null makes getStatus()
     * return null.
     */
    public void setStatus(MutableLiveData<Integer> status) {
        this.status = status;
    }
    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
