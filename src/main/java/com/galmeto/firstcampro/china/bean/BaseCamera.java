/*
 * Holds a camera's summary as a Serializable bean: name, id, photo counts kept as strings, and two
 * lists of HomePagePhoto, each behind a plain getter and setter that neither checks nor copies.
 */
package com.galmeto.firstcampro.china.bean;

import java.io.Serializable;
import java.util.List;

/**相机最基本的信息
 * @ClassName BaseCamera
 */
public class BaseCamera implements Serializable{

	
		/**
		 * The counts are strings, so callers must parse them before doing arithmetic or comparing
		 * them numerically.
		 */
		private String total;
		
		private String photo_total;
	
		private String  name;
		
		private String total_today;
		
		private String id;
		
		/**
		 * Both photo lists stay null until they are set, and the setters store the caller's list
		 * reference itself.
		 */
		private List<HomePagePhoto> photohistory;
		
		private List<HomePagePhoto> phototoday;

		public String getTotal() {
			return total;
		}

		public void setTotal(String total) {
			this.total = total;
		}

		public String getPhoto_total() {
			return photo_total;
		}

		public void setPhoto_total(String photo_total) {
			this.photo_total = photo_total;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getTotal_today() {
			return total_today;
		}

		public void setTotal_today(String total_today) {
			this.total_today = total_today;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public List<HomePagePhoto> getPhotohistory() {
			return photohistory;
		}

		public void setPhotohistory(List<HomePagePhoto> photohistory) {
			this.photohistory = photohistory;
		}

		public List<HomePagePhoto> getPhototoday() {
			return phototoday;
		}

		public void setPhototoday(List<HomePagePhoto> phototoday) {
			this.phototoday = phototoday;
		}
		
		

}
