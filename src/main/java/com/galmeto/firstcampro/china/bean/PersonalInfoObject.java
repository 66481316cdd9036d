package com.galmeto.firstcampro.china.bean;

import com.galmeto.firstcampro.china.api.BaseResponseBean;

/**
 * Reply to the profile request of the older request layer; only its result code and message are
 * read.
 */
public class PersonalInfoObject extends BaseResponseBean {

}
