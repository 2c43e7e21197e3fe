package com.af.v4.system.common.expression.exception;

/**
 * <p>描述：continue出口异常</p>
 */
public class ContinueWayException extends RuntimeException {

}
