/*
 * Data holder for one comment record: its numeric id, the app and author ids as strings, the text,
 * the time it was added and a review flag.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.model;

public class Comment extends AbModel {

	private static final long serialVersionUID = 1L;
	
	public int CommentID;	//1,       	int			评论ID,
	public String AppUserID;	//aaa,   		string			AppID,
	public String AccountID;	//111,     		string			评论这Id
	public String CommentText;	//good,      		string		评论内容
	public long CommentAddTime;	//87873,      	long		评论添加时间
	public int isCheck;	//0,			int			0，为检查；1，审核过
	
	

	public String getAccountID() {
		return AccountID;
	}
	public String getAppUserID() {
		return AppUserID;
	}
	public long getCommentAddTime() {
		return CommentAddTime;
	}
	public int getCommentID() {
		return CommentID;
	}
	public String getCommentText() {
		return CommentText;
	}
	/**
	 * Returns the stored int flag under a boolean-style getter name; being an int, it cannot be
	 * used directly as a Java condition and has to be compared with 0 or 1.
	 */
	public int isCheck() {
		return isCheck;
	}
	public void setAccountID(String accountID) {
		AccountID = accountID;
	}
	public void setAppUserID(String appUserID) {
		AppUserID = appUserID;
	}
	/**
	 * Writes the same field that isCheck() reads; any int is accepted.
	 */
	public void setCheck(int isCheck) {
		this.isCheck = isCheck;
	}
	public void setCommentAddTime(long commentAddTime) {
		CommentAddTime = commentAddTime;
	}
	public void setCommentID(int commentID) {
		CommentID = commentID;
	}
	public void setCommentText(String commentText) {
		CommentText = commentText;
	}
	
	
	

}
