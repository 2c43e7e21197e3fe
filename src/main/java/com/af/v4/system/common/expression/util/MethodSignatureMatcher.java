/*
 * Finds a public method by name whose parameter types accept a given list of argument classes, and
 * caches each found method in a static concurrent map. The args array holds Class objects, not
 * values, and a null entry matches any parameter. Types match when they are equal, form a
 * primitive and wrapper pair, are linked through implemented or extended interfaces, or are linked
 * by subclassing.
 */
package com.af.v4.system.common.expression.util;

import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <p>描述：方法签名匹配器</p>
 */
public class MethodSignatureMatcher {
	
	private static final Map<String,Method> CACHE_METHOD_MAP = new ConcurrentHashMap<String,Method>(32);
	
	/**
	 * 检查方法的参数类型是否可以对任意组合参数进行实现。
	 * @param method 方法
	 * @param args 实际参数类型
	 * @return 检查方法的参数类型是否可以对任意组合参数进行实现。
	 */
	public static boolean isCompatible(final Method method, final Object[] args) {
		Class<?>[] targetTypes = method.getParameterTypes();

		// 参数个数不同
		if (args.length != targetTypes.length) {
			return false;
		}

		// 检查参数兼容性
		for (int i = 0; i < args.length; i++) {
			Class<?> targetType = targetTypes[i];
			// Each element is cast to Class, so callers must pass argument types; any other object
			// throws ClassCastException.
			if (!isCompatible((Class<?>) args[i], targetType)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 检查第一个类是否可以是第二个的派生类。
	 */
	private static boolean isCompatible(Class<?> srcType, final Class<?> targetType) {
		// 通用类型
		if (srcType == null || targetType == srcType) {
			return true;
		}

		// 基本类型的不同包装
		if (MethodType.methodType(targetType).wrap().returnType()
				== MethodType.methodType(srcType).wrap().returnType()) {
			// wrap() turns primitives into wrappers, so int against Integer passes here, while int
			// against long fails here and in every later check.
			return true;
		}

		// 派生接口
		if (srcType.isInterface()) {
			// An interface source matches when it is or extends an interface target, or when a
			// class target's hierarchy implements the source or an interface the source extends.
			return hasInterface(srcType, targetType);
		} else if (targetType.isInterface()) {
			// 遍历源类型及其父类所实现的接口
			for (; srcType != null; srcType = srcType.getSuperclass()) {
				// Each class on the source's superclass chain adds its directly declared
				// interfaces, and each is checked for being or extending the target.
				final Class<?>[] interfaces = srcType.getInterfaces();
				for (final Class<?> srcInterface : interfaces) {
					if (hasInterface(srcInterface, targetType)) {
						return true;
					}
				}
			}
			return false;
		} else {
			// 检查是否为子类
			return isSubclass(srcType, targetType);
		}
	}

	/**
	 * 如果类有接口，则返回true。
	 */
	private static boolean hasInterface(Class<?> srcType, Class<?> targetType) {
		// 如果目标类是接口
		if (targetType.isInterface()) {
			if (targetType == srcType) {
				return true;
			}
			// Traverse all super interfaces.
			final Class<?>[] interfaces = srcType.getInterfaces();
			for (final Class<?> superInterface : interfaces) {
				if (superInterface == targetType) {
					return true;
				}
				if (hasInterface(superInterface, targetType)) {
					return true;
				}
			}
		} else {// 目标类不是接口，而是父类
			for (; targetType != null; targetType = targetType.getSuperclass()) {
				final Class<?>[] interfaces = targetType.getInterfaces();
				for (final Class<?> superInterface : interfaces) {
					if (superInterface == srcType) {
						return true;
					}
					if (hasInterface(srcType, superInterface)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * 如果第一个类是另一个类的子类，则返回true。
	 */
	private static boolean isSubclass(Class<?> srcType, Class<?> targetType) {
		// 浏览父类层次结构。
		for (Class<?> superClass = srcType.getSuperclass(); superClass != null; superClass = superClass
				.getSuperclass()) {
			// 验证当前超类是否为目标类型。
			if (superClass == targetType) {
				return true;
			}
		}
		// No ancestor matched, so this is false for any non-null target, e.g. Integer against
		// String.
		return null == targetType;
	}
	
	/**
	 * 如果存在，则返回此类的方法。
	 */
	public static Method getMatchingMethod(final Class<?> clazz, String methodName, final Object[] args) {
		// For example "java.lang.String@concat[class java.lang.String]"; a null argument type
		// prints as null, so each type combination gets its own entry.
		String cacheKey = clazz.getName()+"@"+methodName+Arrays.toString(args);
		if(CACHE_METHOD_MAP.containsKey(cacheKey)) {
			return CACHE_METHOD_MAP.get(cacheKey);
		}
		// The first compatible method in getMethods order wins, even if a more specific overload
		// exists. Misses are not cached, so they rescan every time.
		for(Method method : clazz.getMethods()) {
    		if(method.getName().equals(methodName) && isCompatible(method,args)){
                CACHE_METHOD_MAP.put(cacheKey, method);
                return method;
            }
		}
		return null;
	}
}
