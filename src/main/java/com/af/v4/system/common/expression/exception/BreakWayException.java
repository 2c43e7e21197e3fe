package com.af.v4.system.common.expression.exception;

/**
 * <p>描述：break出口异常</p>
 */
public class BreakWayException extends RuntimeException {

}
