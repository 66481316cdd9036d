package com.galmeto.firstcampro.china.base;

/**
 * Envelope of the photo-detail, tag and SIM-number services and of the upload answers: the same
 * keys as JsonResponse, whose subscribers also handle it.
 */
public class BaseObjectBean<T> extends JsonResponse<T> {
}
