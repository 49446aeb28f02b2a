/*
 * Reports a failure by printing the exception's stack trace.
 */
package app.payment;

public final class ErrorHandler<T> {
	public static void logError(ResultCallback list, Exception exception) {
		exception.printStackTrace();
	}
}
