/*
 * Carries the filter and paging values of a query: camera, type, trigger mode, color mode, tag,
 * date range, ordering flag, page, page size, file type and entrance. Every value is a String or a
 * boxed Integer, so an unset filter stays null rather than 0, and code that unboxes one must check
 * for null first. colorMode is not declared here but inherited from the class this one extends,
 * and it is read and written through the accessors and constructor below.
 */
package com.galmeto.firstcampro.china.bean;

/**
 * This class and its parent share the simple name ComplexQueryVO, so code that refers to both must
 * spell out the package of at least one.
 */
public class ComplexQueryVO extends com.galmeto.firstcampro.china.model.ComplexQueryVO {

	private String cameraId;
	
	private Integer type;
	
	/**
	 * The field keeps the spelling tirggerMode, and its accessors and its toString label use the
	 * same spelling, so renaming it changes all three.
	 */
	private String tirggerMode;
	
	private String tagId;//通过标签进行过滤
	
	private String datefrom;//拍摄日期开始
	
	private String dateto;//拍摄日期结束
	
	private Integer orderFlag;
	
	
	/**
	 * page and pagesize are stored exactly as given; nothing here checks that they are positive or
	 * turns them into an offset.
	 */
	private Integer page;
	private Integer pagesize;
	
	private Integer filetype;
	private Integer entrance;
	public ComplexQueryVO() {
		
	}
	/**
	 * Arguments follow the same order as the toString output. The fourth, colorMode, is written to
	 * the inherited field, and any argument passed as null stays null.
	 */
	public ComplexQueryVO(String cameraId, Integer type, String tirggerMode, String colorMode, String tagId,
			String datefrom, String dateto, Integer orderFlag, Integer page, Integer pagesize, Integer filetype,
			Integer entrance) {
		super();
		this.cameraId = cameraId;
		this.type = type;
		this.tirggerMode = tirggerMode;
		this.colorMode = colorMode;
		this.tagId = tagId;
		this.datefrom = datefrom;
		this.dateto = dateto;
		this.orderFlag = orderFlag;
		this.page = page;
		this.pagesize = pagesize;
		this.filetype = filetype;
		this.entrance = entrance;
	}
	public String getCameraId() {
		return cameraId;
	}
	public void setCameraId(String cameraId) {
		this.cameraId = cameraId;
	}
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public String getTirggerMode() {
		return tirggerMode;
	}
	public void setTirggerMode(String tirggerMode) {
		this.tirggerMode = tirggerMode;
	}
	public String getColorMode() {
		return colorMode;
	}
	public void setColorMode(String colorMode) {
		this.colorMode = colorMode;
	}
	public String getTagId() {
		return tagId;
	}
	public void setTagId(String tagId) {
		this.tagId = tagId;
	}
	public String getDatefrom() {
		return datefrom;
	}
	public void setDatefrom(String datefrom) {
		this.datefrom = datefrom;
	}
	public String getDateto() {
		return dateto;
	}
	public void setDateto(String dateto) {
		this.dateto = dateto;
	}
	public Integer getOrderFlag() {
		return orderFlag;
	}
	public void setOrderFlag(Integer orderFlag) {
		this.orderFlag = orderFlag;
	}
	public Integer getPage() {
		return page;
	}
	public void setPage(Integer page) {
		this.page = page;
	}
	public Integer getPagesize() {
		return pagesize;
	}
	public void setPagesize(Integer pagesize) {
		this.pagesize = pagesize;
	}
	public Integer getFiletype() {
		return filetype;
	}
	public void setFiletype(Integer filetype) {
		this.filetype = filetype;
	}
	public Integer getEntrance() {
		return entrance;
	}
	public void setEntrance(Integer entrance) {
		this.entrance = entrance;
	}
	
	/**
	 * Prints every filter, including the inherited colorMode, in declaration order. Null values
	 * appear as the text null, for example "tagId=null" when no tag filter is set.
	 */
	@Override
	public String toString() {
		return "ComplexQueryVO [cameraId=" + cameraId + ", type=" + type + ", tirggerMode=" + tirggerMode
				+ ", colorMode=" + colorMode + ", tagId=" + tagId + ", datefrom=" + datefrom + ", dateto=" + dateto
				+ ", orderFlag=" + orderFlag + ", page=" + page + ", pagesize=" + pagesize + ", filetype=" + filetype
				+ ", entrance=" + entrance + "]";
	}
	
}
