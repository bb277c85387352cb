// Stand-in for the host policy editor's API (no registry serves it): the error of its policy calls.
package orbac.exception;

public class COrbacException extends Exception {

	private static final long serialVersionUID = 1L;

	public COrbacException(String message) {
		super(message);
	}
}
