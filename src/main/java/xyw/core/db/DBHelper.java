/*
 * Reads sqlconfig.xml from the classpath root once, in a static block, into a shared document. The
 * same block looks up a JNDI DataSource and loads the JDBC driver class named in that document.
 * Connections come either from that pool or from DriverManager, using the url, name and password
 * properties from the same document. getDoc scans the configured mapping files for the one whose
 * root class name matches a given class. Any failure in the static block is only printed, so every
 * field assigned after the failing step stays null.
 */
package xyw.core.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;

public class DBHelper {
	/**
	 * Parsed configuration that every lookup method here queries, so it must be loaded before any
	 * of them runs.
	 */
	private static Document doc = null;
	private static SAXReader reader = null;
	private static DataSource ds = null;
	
	/*
	 * ===============================================================读取配置文件
	 */
	static {
		// Order matters: the document is read first because the driver step asks it for the
		// "driver" property, and a failed JNDI lookup skips driver loading.
		reader = new SAXReader();
		try {
			//赋值给doc
			doc = reader.read(DBHelper.class.getResourceAsStream("/sqlconfig.xml"));
			//连接池模式的数据源对象
			ds =(DataSource) new InitialContext().lookup("java:comp/env/mysql");
			
			//加载驱动
			Class.forName(DBHelper.getPropertyByAttributeName("driver"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**	 * 属性获取	 * 通过文件中<property> 标签内name属性值 获取到对应标签下的元素	 * 如根据name属性值为url获取到对应<property>标签中的内容jdbc:mysql://localhost:3306/simpleframe	 * @param attrName 属性值Value	 * @return 目标属性所对应的值	 */
	private static String getPropertyByAttributeName(String attrName) {
		String result = null;
		// Selects the first property whose name attribute equals attrName; if none exists, element
		// is null and getTextTrim throws NullPointerException.
		Element element = (Element) doc.selectSingleNode("/properties/property[@name='"+attrName+"']");	
		result = element.getTextTrim();
		return result;
	}
	
	
	/**	 * 获取数据库连接	 * 通过数据库连接池模式获取	 * 需要配置context*.xml和web.xml文件	 * @return 数据库连接	 */
	public static Connection getConnectionByPool() {
		Connection conn = null;
		try {
			// Relies on ds from the static block; a SQLException is printed and null is returned.
			conn =  ds.getConnection();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return conn;
	}
	
	
	/**	 * 获取数据库连接	 * 通过传统的DriverManager方式获取连接	 * @return	 */
	public static Connection getConnection() {
		Connection conn = null;
		try {
			// Each of the three properties is queried from the document again on every call; on
			// failure the method returns null.
			conn = DriverManager.getConnection(DBHelper.getPropertyByAttributeName("url"),DBHelper.getPropertyByAttributeName("name"),DBHelper.getPropertyByAttributeName("password"));
		} catch (SQLException e1) {
			e1.printStackTrace();
		}	
		return conn;
	}


	/**	 * 获得目标Oc所对应映射文件	 * @return 映射文件的Document 未找到时为null	 */
	public static Document getDoc(Class c) {
		Document document = null;
		// For each mapping, parses the file at its path attribute and compares the root class name
		// with c.getName(), so xyw.core.pojo.User must appear fully qualified; the first match is
		// returned.
		List<Node> nodes =doc.selectNodes("/properties/mappings/mapping");
		Element element = null;
		Node node = null;
		Attribute attr = null;
		try {
			for (Iterator iterator = nodes.iterator(); iterator.hasNext();) {
				node = (Node) iterator.next();
				attr = (Attribute) node.selectSingleNode("@path");
				/*根据路径获取document*/
				document = reader.read(DBHelper.class.getResourceAsStream("/"+attr.getValue()));
				element = (Element) document.selectSingleNode("/class[@name]");
				/*比较名字是否相同*/
				if(element.attributeValue("name").equals(c.getName())) {
					return document;
				}
			}
			// Reached only when no mapping matched, so the last parsed non-matching document is
			// not returned.
			document = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return document;
	}

	/**	 * 关闭连接	 * @param conn	 * @return	 */
	public static Boolean disConnect(Connection conn) {
		// Null or already closed connections count as success; false only when close throws.
		boolean success = true;
		try {
			if(conn != null && !conn.isClosed()) {
				conn.close();
			}
		} catch (SQLException e) {
			success = false;
			e.printStackTrace();
		}
		return success;
	}
	
}
