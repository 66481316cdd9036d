/*
 * An empty interface with no methods for any class to implement.
 */
package com.galmeto.firstcampro.china.net;

public interface APIService {
}
