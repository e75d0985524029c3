/*
 * Manual test harness: main writes a mapping XML for User under src/main/java, test writes a fixed
 * string to a fixed file, and sweep prints two arguments swapped.
 */
package xyw.core.test;

import java.io.FileWriter;

import xyw.core.pojo.User;
import xyw.core.util.GenericMappingFile;

public class Test {
	public static void main(String[] args) throws Exception {
		GenericMappingFile.generic(User.class,  "src/main/java");
	}

	public static void test() {
		FileWriter fileWriter = null;
		try {
		/* 文件路径 */
		fileWriter = new FileWriter("G:\\zkingLession\\code\\java_web\\myframe\\src\\main\\java\\xyw\\core\\pojo\\mapping\\StudentMapping.xml");
		/* 写入 */
			fileWriter.write("hello");
		/* 关闭 */
			fileWriter.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void sweep(Object a, Object b) {
		Object temp = a;
		a = b;
		b = temp;
		// The swap only changes local parameters, so sweep(1, 2) prints "2 1" while the caller's
		// variables stay unchanged.
		System.out.println(a+" "+b);
	}
}
