/*
 * Gathers string keys and integer product identifiers as public static final constants, so every
 * class that reads or writes the same key can share one spelling; the class has no state and no
 * methods.
 */
package com.galmeto.firstcampro.china.config;

public class Contant {

 /**
  * Each field here is a compile-time constant, so Java copies its value into the classes that use
  * it, and changing a value means rebuilding those classes too.
  */
 public static final String UOV_TAG = "Download";

 public static final String USERNAME = "username";
 public static final String CODE = "code";
 public static final String EMAIL = "email";
 public static final String PHONENUMBER = "phonenumber";

 public static final String POSITION = "Position";
 public static final String CAMERANAME = "CameraName";
 public static final String LABELIDS = "labelids";
 public static final String GROUPS = "groups";
 public static final String CAMERAIMGURL = "cameraimgurl";
 public static final String CAMERAID = "CameraId";
 public static final String SUCCESSREGISTERTIP = "successRegister";
 public static final String PHOTOS = "Photos";

 public static final String QUICKSETUPNAME = "quicksetupname";
 /**
  * The field name mixes cases as it stands, but the value is all lower case; string keys match
  * exactly, so the value must be used unchanged.
  */
 public static final String QUICKSETUPposition = "quicksetupposition";

 public static final String COMPLEXQUERYVO = "complexQueryVO";
 public static final String COMPLEXCOUNTVO = "complexCountVO";

 /**
  * Unlike most keys above, these three values begin with a capital letter, and lookups by string
  * are case sensitive.
  */
 public static final String  ARGS_KEY_CAMERA_POSITION = "SelectPosition";

 public static final String  ARGS_KEY_CAMERA_SETTINGS = "SelectCamera";

 public static final  String ARGS_KEY_ALL_CAMERA_SETTINGS = "SettingCameras";

 public static final String USERTYPE = "UserType";


	/**
	 * Ten product id constants, each with a distinct value: 102 through 110, plus 305.
	 */
	public static final int SY999RODUCTID = 102;// 产品id
	public static final int UML4PRODUCTID = 103;// 产品id
	public static final int UML5RODUCTID = 104;// 产品id
	public static final int UML855RODUCTID = 105;// 产品id
	public static final int G4GPRODUCTID = 106;// 产品id
	public static final int UML5PRODUCTID = 107;// 产品id
	public static final int UMW5PPRODUCTID = 108;// 产品id
	public static final int UML8PRODUCTID = 109;// 产品id
	public static final int WPRODUCTID = 305;// 产品id
	public static final int UML7PRODUCTID = 110;// 产品id

	public static final String  IMAGEURL= "imageurl";
	public static final String  PHOTOID= "photoid";

	public static final String  RESIDs= "resids";
	public static final String  FLAG= "flag";

}
