/*
 * Three private fields, id, name and password, which the tests map to table user.
 */
package xyw.core.pojo;

public class User {
	private int id;
	private String name;
	private String password;
}
