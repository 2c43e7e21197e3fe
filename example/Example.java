import com.af.v4.system.common.expression.exception.ReturnWayException;
import com.af.v4.system.common.expression.util.MethodSignatureMatcher;

import java.lang.reflect.Method;

/**
 * Example: resolve and invoke a method from argument values, then carry a value out with ReturnWayException.
 * Run after the build: java -cp target/classes example/Example.java
 */
public class Example {

	public static void main(String[] args) throws Exception {
		Object[] values = {3, 7};
		Object[] types = new Object[values.length];
		for (int i = 0; i < values.length; i++) {
			types[i] = values[i].getClass();
		}

		// Integer arguments pick Math.max(int, int) among its overloads
		Method max = MethodSignatureMatcher.getMatchingMethod(Math.class, "max", types);
		System.out.println("resolved: " + max);
		System.out.println("Math.max(3, 7) = " + max.invoke(null, values));
		System.out.println("max accepts one Integer: "
				+ MethodSignatureMatcher.isCompatible(max, new Object[] {Integer.class}));

		try {
			evaluateBody(values);
		} catch (ReturnWayException e) {
			System.out.println("returned: " + e.getReturnObject());
		}
	}

	private static void evaluateBody(Object[] values) {
		for (Object value : values) {
			if ((Integer) value > 5) {
				throw new ReturnWayException(value);
			}
		}
	}
}
