/*
 * Carries a return value out of nested evaluation as an unchecked exception, which a catcher reads
 * through getReturnObject.
 */
package com.af.v4.system.common.expression.exception;

/**
 * <p>描述：Return出口异常</p>
 */
public class ReturnWayException extends RuntimeException {
	
	private final Object returnObject;
	
	public ReturnWayException(Object returnObject) {
		this.returnObject = returnObject;
	}
	
	public Object getReturnObject() {
		return this.returnObject;
	}
}
