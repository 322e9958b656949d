/*
 * Request parameters for fetching comments: which data id to query and which kind of request it
 * is.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.model;

public class CommentData extends AbModel {

	private static final long serialVersionUID = 1L;
	
	public int dataId;	//1,       	int			数据ID
	public int requestType;	//1,   		int			请求的数据类型：1、为首页请求评论；2、为一级分类ID中所有商品请求评论

	

}
