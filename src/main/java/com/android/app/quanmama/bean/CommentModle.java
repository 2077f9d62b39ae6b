/*
 * Holds one comment as a serializable bean of string fields, with counts, flags and dates kept as
 * text, plus a boolean for the liked state. child_data and parent_data each hold further
 * CommentModle objects, as a List and a LinkedList respectively, and both are stored by reference.
 * The no-argument constructor seeds the support and oppose counts with "0" and isUser with "1". As
 * a result, a fresh object reports zero counts instead of null.
 */
package com.android.app.quanmama.bean;

import java.util.LinkedList;
import java.util.List;

public class CommentModle extends BaseModle {
	/**
	 * Fixed so that previously serialized comments keep matching this class; changing it makes
	 * them fail to deserialize.
	 */
	private static final long serialVersionUID = -986391815520200698L;
	private String article_id;
	private String article_thirdad_flag;
	private String comment_id;
	private String comment_parentid;
	private String user_id;
	private String comment_author;
	private String comment_date;
	private String comment_content;
	private String has_christmas_hat;
	private String level;
	private String head;
	private String ding_class;
	/**
	 * Support and oppose counts are strings, not numbers; the constructor starts both at "0", and
	 * callers must parse them before doing arithmetic.
	 */
	private String support_count;
	private String oppose_count;
	private String floor;
	private String depth;
	private String comment_parent_ids;
	private String have_current_user;
	private String format_date;
	private String format_date_client;
	private String is_anonymous;
	private String userlevel;
	/**
	 * The setter stores the given list itself, so later changes to that list show up here.
	 */
	private List<CommentModle> child_data;
	/**
	 * Declared as LinkedList rather than List, so its setter accepts only that type.
	 */
	private LinkedList<CommentModle> parent_data;
	private String official;
	private String post_author;
	private String post_title;
	private String flag;
	/**
	 * Set to "1" again in the constructor; only setIsUser changes it afterwards.
	 */
	private String isUser = "1";//判断发表的评论是否由自己发表的默认是自己
	private String replyNum;
	private String from_client;
	private String level_logo;
	private String user_smzdm_id;
	private String from_client_version;
	
	/**
	 * Starts false and changes only through setZaned.
	 */
	private boolean isZaned = false; //判断是否已经点赞
	
	public String getArticle_id() {
		return article_id;
	}

	public String getArticle_thirdad_flag() {
		return article_thirdad_flag;
	}

	public List<CommentModle> getChild_data() {
		return child_data;
	}

	public String getComment_author() {
		return comment_author;
	}

	public String getComment_content() {
		return comment_content;
	}

	public String getComment_date() {
		return comment_date;
	}

	public String getComment_id() {
		return comment_id;
	}

	public String getComment_parent_ids() {
		return comment_parent_ids;
	}

	public String getComment_parentid() {
		return comment_parentid;
	}

	public String getDepth() {
		return depth;
	}

	public String getDing_class() {
		return ding_class;
	}

	public String getFlag() {
		return flag;
	}

	public String getFloor() {
		return floor;
	}

	public String getFormat_date() {
		return format_date;
	}

	public String getFormat_date_client() {
		return format_date_client;
	}

	public String getFrom_client() {
		return from_client;
	}

	public String getFrom_client_version() {
		return from_client_version;
	}

	public String getHas_christmas_hat() {
		return has_christmas_hat;
	}
	
	public String getHave_current_user() {
		return have_current_user;
	}

	public String getHead() {
		return head;
	}

	/**
	 * Returns "1" unless setIsUser has stored another value.
	 */
	public String getIsUser() {
		return isUser;
	}

	public String getIs_anonymous() {
		return is_anonymous;
	}

	public String getLevel() {
		return level;
	}

	public String getLevel_logo() {
		return level_logo;
	}

	public String getOfficial() {
		return official;
	}

	public String getOppose_count() {
		return oppose_count;
	}

	public LinkedList<CommentModle> getParent_data() {
		return parent_data;
	}

	public String getPost_author() {
		return post_author;
	}

	public String getPost_title() {
		return post_title;
	}

	public String getReplyNum() {
		return replyNum;
	}

	public String getSupport_count() {
		return support_count;
	}
	
	public String getUser_id() {
		return user_id;
	}

	public String getUser_smzdm_id() {
		return user_smzdm_id;
	}

	public String getUserlevel() {
		return userlevel;
	}

	/**
	 * Bean-style accessor: tools that follow getter names see this boolean property as "zaned",
	 * not "isZaned".
	 */
	public boolean isZaned() {
		return isZaned;
	}

	public void setArticle_id(String article_id) {
		this.article_id = article_id;
	}

	public void setArticle_thirdad_flag(String article_thirdad_flag) {
		this.article_thirdad_flag = article_thirdad_flag;
	}

	public void setChild_data(List<CommentModle> child_data) {
		this.child_data = child_data;
	}

	public void setComment_author(String comment_author) {
		this.comment_author = comment_author;
	}

	public void setComment_content(String comment_content) {
		this.comment_content = comment_content;
	}

	public void setComment_date(String comment_date) {
		this.comment_date = comment_date;
	}

	public void setComment_id(String comment_id) {
		this.comment_id = comment_id;
	}

	public void setComment_parent_ids(String comment_parent_ids) {
		this.comment_parent_ids = comment_parent_ids;
	}

	public void setComment_parentid(String comment_parentid) {
		this.comment_parentid = comment_parentid;
	}

	public void setDepth(String depth) {
		this.depth = depth;
	}

	public void setDing_class(String ding_class) {
		this.ding_class = ding_class;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setFloor(String floor) {
		this.floor = floor;
	}

	public void setFormat_date(String format_date) {
		this.format_date = format_date;
	}

	public void setFormat_date_client(String format_date_client) {
		this.format_date_client = format_date_client;
	}

	public void setFrom_client(String from_client) {
		this.from_client = from_client;
	}

	public void setFrom_client_version(String from_client_version) {
		this.from_client_version = from_client_version;
	}

	public void setHas_christmas_hat(String has_christmas_hat) {
		this.has_christmas_hat = has_christmas_hat;
	}

	public void setHave_current_user(String have_current_user) {
		this.have_current_user = have_current_user;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public void setIsUser(String isUser) {
		this.isUser = isUser;
	}

	public void setIs_anonymous(String is_anonymous) {
		this.is_anonymous = is_anonymous;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setLevel_logo(String level_logo) {
		this.level_logo = level_logo;
	}

	public void setOfficial(String official) {
		this.official = official;
	}

	public void setOppose_count(String oppose_count) {
		this.oppose_count = oppose_count;
	}

	/**
	 * Stores the given list directly; no copy is made.
	 */
	public void setParent_data(LinkedList<CommentModle> parent_data) {
		this.parent_data = parent_data;
	}

	public void setPost_author(String post_author) {
		this.post_author = post_author;
	}

	public void setPost_title(String post_title) {
		this.post_title = post_title;
	}

	public void setReplyNum(String replyNum) {
		this.replyNum = replyNum;
	}

	public void setSupport_count(String support_count) {
		this.support_count = support_count;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setUser_smzdm_id(String user_smzdm_id) {
		this.user_smzdm_id = user_smzdm_id;
	}

	public void setUserlevel(String userlevel) {
		this.userlevel = userlevel;
	}

	public void setZaned(boolean isZaned) {
		this.isZaned = isZaned;
	}

	/**
	 * Seeding the counts means getSupport_count and getOppose_count return "0" rather than null on
	 * a bare object, while the other string fields stay null.
	 */
	public CommentModle() {
		super();
		oppose_count = "0";
		support_count = "0";
		isUser = "1";
	}
}
