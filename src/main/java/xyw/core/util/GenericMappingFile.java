/*
 * Writes an XML mapping file for a class by reflection, with one property element per declared
 * field. The table name is the simple class name with its first letter lowercased. For
 * xyw.core.pojo.User with base src/main/java, it writes
 * src/main/java/xyw/core/pojo/mapping/UserMapping.xml with table "user". It returns true on
 * success and false after an IOException.
 */
package xyw.core.util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Field;

public class GenericMappingFile {
	/**
	 * Requires a class inside a package, since cutting the last package segment needs a dot in the
	 * name.
	 */
	public static boolean generic(Class oc,String basePaht) {
		/* 获取Class全名 eg:xyw.core.AdministrationUser */
		String classFile = oc.getName();
		/* 截取类名作为表名 eg:AdministrationUser */
		String tableName = classFile.substring(classFile.lastIndexOf(".")+1);
		/* 将首字母小写 */
		tableName = tableName.substring(0,1).toLowerCase()+tableName.substring(1);
		/* 映射文件名 eg:AdministrationUserMapping.xml */
		String mapingFileName = classFile.substring(classFile.lastIndexOf(".") + 1)+"Mapping.xml";
		/* Class文件所在包路径 eg:xyw\core */
		/* 去除最后一级目录 */
		classFile = classFile.substring(0,classFile.lastIndexOf("."));
		/* 换成windows路径 */
		classFile = classFile.replace(".", File.separator);
		
		/* 设定写入流 */
		PrintWriter out = null;
		/* 在对应位置新建文件夹及相关目录 */
		File file = new File(basePaht+File.separator+classFile+File.separator+"mapping"+File.separator);
		/* 尝试写入xml 使用PrintWriter方式 */
		try {
			// Creates any missing directories; if creation fails, the FileWriter below throws
			// IOException and the method returns false.
			file.mkdirs();
			/* 指定映射文件名写入 */
			out = new PrintWriter(new FileWriter(file.getPath()+File.separator+mapingFileName), true);
			out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
			out.println("<class name=\""+oc.getName()+"\" table=\""+tableName+"\">");
			Field[] fields = oc.getDeclaredFields();
			for (Field  field: fields) {
				// Class.toString gives "class java.lang.String" for classes but plain "int" for
				// primitives, which contain no space and stay as they are.
				String typeName = field.getType().toString();
				if(typeName.indexOf(" ") != -1) {
					// Drops the first six characters, so "class java.lang.String" becomes
					// "java.lang.String".
					typeName = typeName.substring(6);
				}
				// The column name equals the field name; static fields are included too, and
				// reflection guarantees no field order.
				out.println("	<property name=\""+field.getName()+"\" column=\""+field.getName()+"\" type=\""+typeName+"\"></property>");
			}
			out.println("</class>");
			/* 关闭流 */
			out.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		
		
		
	
		
		
		// Reached only after an IOException.
		return false;
	}
}
