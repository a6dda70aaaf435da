/*
 * One type serves for both a question and its replies, since replys holds more instances of this
 * same class, so the data can nest to any depth. Values are set and read through plain getter and
 * setter pairs with no checks or derived values. Because it implements Serializable, the replys
 * list and its elements are serialized along with the rest of the object.
 */
package com.zalravia.library_model.bean;

import com.chad.library.adapter.base.entity.SectionMultiEntity;
import java.io.Serializable;
import java.util.List;

/**
 * A question of the part discussion or one of its replies (replys): author, text, images,
 * recordings ("url||seconds"), likes and what the user may do with it (1 = yes). As a section item,
 * isHeader marks a question row.
 */
public class SysQuestionListBean extends SectionMultiEntity<Object> implements Serializable {
    private String id;
    private String userId;
    private String nickname;
    private String headPort;
    private String text;
    private List<String> imagesList;
    private List<String> audioList;
    private String replyNickname;
    private Integer replySize;
    private Integer likeSize;
    /**
     * The four like and permission flags are public Integer fields, so they can be read or written
     * directly as well as through their accessors. As boxed values, each is null until set.
     */
    public Integer isSelfLike;
    public Integer isCanLike;
    public Integer isCanDelete;
    public Integer isCanReply;
    private Integer item_bg_type;
    private String createTime;
    private String parentcreateTime;
    /**
     * Like every list field here, this is null until set, so code walking a question's replies has
     * to check for null before iterating.
     */
    private List<SysQuestionListBean> replys;

    /**
     * Passes false and null to SectionMultiEntity, so every new object starts as a non-header row
     * with no header text. This is the class's only constructor.
     */
    public SysQuestionListBean() {
        super(false, null);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadPort() {
        return headPort;
    }

    public void setHeadPort(String headPort) {
        this.headPort = headPort;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<String> getImagesList() {
        return imagesList;
    }

    public void setImagesList(List<String> imagesList) {
        this.imagesList = imagesList;
    }

    public List<String> getAudioList() {
        return audioList;
    }

    public void setAudioList(List<String> audioList) {
        this.audioList = audioList;
    }

    public String getReplyNickname() {
        return replyNickname;
    }

    public void setReplyNickname(String replyNickname) {
        this.replyNickname = replyNickname;
    }

    public Integer getReplySize() {
        return replySize;
    }

    public void setReplySize(Integer replySize) {
        this.replySize = replySize;
    }

    public Integer getLikeSize() {
        return likeSize;
    }

    public void setLikeSize(Integer likeSize) {
        this.likeSize = likeSize;
    }

    public Integer getIsSelfLike() {
        return isSelfLike;
    }

    public void setIsSelfLike(Integer isSelfLike) {
        this.isSelfLike = isSelfLike;
    }

    public Integer getIsCanLike() {
        return isCanLike;
    }

    public void setIsCanLike(Integer isCanLike) {
        this.isCanLike = isCanLike;
    }

    public Integer getIsCanDelete() {
        return isCanDelete;
    }

    public void setIsCanDelete(Integer isCanDelete) {
        this.isCanDelete = isCanDelete;
    }

    public Integer getIsCanReply() {
        return isCanReply;
    }

    public void setIsCanReply(Integer isCanReply) {
        this.isCanReply = isCanReply;
    }

    public Integer getItem_bg_type() {
        return item_bg_type;
    }

    public void setItem_bg_type(Integer item_bg_type) {
        this.item_bg_type = item_bg_type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getParentcreateTime() {
        return parentcreateTime;
    }

    public void setParentcreateTime(String parentcreateTime) {
        this.parentcreateTime = parentcreateTime;
    }

    public List<SysQuestionListBean> getReplys() {
        return replys;
    }

    public void setReplys(List<SysQuestionListBean> replys) {
        this.replys = replys;
    }
    /**
     * These is-prefixed methods return the same fields as getIsSelfLike, getIsCanLike and
     * getIsCanDelete, and isCanReply has no such twin. Because they return Integer, they are not
     * standard bean boolean getters.
     */
    public Integer isSelfLike() {
        return isSelfLike;
    }

    public Integer isCanLike() {
        return isCanLike;
    }

    public Integer isCanDelete() {
        return isCanDelete;
    }

    /**
     * Always returns 0, so every instance, whether a question or a reply, reports the same item
     * type to a multi-type adapter.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
