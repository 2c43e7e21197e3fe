/*
 * Tests for MethodSignatureMatcher, where argument types are passed as Class objects in an Object
 * array. One test covers getMatchingMethod: it resolves methods by name and types, returns them
 * ready to invoke, and returns null when nothing fits. The other checks isCompatible's rules on
 * arity, null, boxing and class or interface hierarchies.
 */
package com.af.v4.system.common.expression.util;

import org.junit.jupiter.api.Test;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Stack;

import static org.junit.jupiter.api.Assertions.*;

class MethodSignatureMatcherTest {

	public static void number(Number value) {
	}

	@Test
	void getMatchingMethodFindsInvokesCachesAndRefuses() throws Exception {
		Object[] types = {String.class};
		Method concat = MethodSignatureMatcher.getMatchingMethod(String.class, "concat", types);
		assertEquals("abcd", concat.invoke("ab", "cd"));
		// The second lookup with the same class, name and types must return the identical Method
		// object, not merely an equal one.
		assertSame(concat, MethodSignatureMatcher.getMatchingMethod(String.class, "concat", types));

		Method inherited = MethodSignatureMatcher.getMatchingMethod(ArrayList.class, "containsAll",
				new Object[] {List.class});
		// The List argument type must satisfy containsAll's Collection parameter; true because 2
		// is in [1, 2].
		assertEquals(true, inherited.invoke(new ArrayList<>(List.of(1, 2)), List.of(2)));

		assertNull(MethodSignatureMatcher.getMatchingMethod(String.class, "noSuchMethod", types));
		// A matching name is not enough: Integer cannot fill concat's String parameter, so the
		// lookup gives null.
		assertNull(MethodSignatureMatcher.getMatchingMethod(String.class, "concat", new Object[] {Integer.class}));
	}

	@Test
	void isCompatibleRules() throws Exception {
		Method concat = String.class.getMethod("concat", String.class);
		Method abs = Math.class.getMethod("abs", int.class);
		Method compareTo = Integer.class.getMethod("compareTo", Integer.class);
		Method number = getClass().getMethod("number", Number.class);
		Method hash = Objects.class.getMethod("hashCode", Object.class);
		Method collection = Collections.class.getMethod("unmodifiableCollection", Collection.class);

		// argument count
		assertFalse(MethodSignatureMatcher.isCompatible(concat, new Object[] {}));
		// The argument count must equal the parameter count exactly, both fewer and more fail.
		assertFalse(MethodSignatureMatcher.isCompatible(concat, new Object[] {String.class, String.class}));
		// null fits any parameter
		assertTrue(MethodSignatureMatcher.isCompatible(abs, new Object[] {null}));
		// a primitive and its wrapper, both ways
		assertTrue(MethodSignatureMatcher.isCompatible(abs, new Object[] {Integer.class}));
		// A primitive argument type also fits its wrapper parameter, here int for Integer.
		assertTrue(MethodSignatureMatcher.isCompatible(compareTo, new Object[] {int.class}));
		assertTrue(MethodSignatureMatcher.isCompatible(Math.class.getMethod("abs", long.class), new Object[] {Long.class}));
		// subclass for a superclass or Object
		assertTrue(MethodSignatureMatcher.isCompatible(number, new Object[] {Integer.class}));
		assertTrue(MethodSignatureMatcher.isCompatible(hash, new Object[] {String.class}));
		// Stack declares no interface; its superclass Vector implements List, a sub-interface of Collection
		assertTrue(MethodSignatureMatcher.isCompatible(collection, new Object[] {Stack.class}));
		// interface argument reached through a super-interface
		assertTrue(MethodSignatureMatcher.isCompatible(collection, new Object[] {List.class}));
		// unrelated types
		assertFalse(MethodSignatureMatcher.isCompatible(number, new Object[] {String.class}));
		assertFalse(MethodSignatureMatcher.isCompatible(collection, new Object[] {String.class}));
		// Boxing maps only to the matching primitive, so Long does not fit int even though the
		// values are numeric.
		assertFalse(MethodSignatureMatcher.isCompatible(abs, new Object[] {Long.class}));
	}
}
