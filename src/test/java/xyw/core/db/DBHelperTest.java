/*
 * Starts one embedded Tomcat for the whole class with naming enabled, deploys src/main/webapp at
 * the root context, and stops it at the end. DBHelper can then hand out connections from the
 * container's pool and through DriverManager. Both connection tests share one check of the catalog
 * and closing, and the last test checks mapping lookup.
 */
package xyw.core.db;

import static org.junit.Assert.*;

import java.io.File;
import java.sql.Connection;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.apache.naming.ContextBindings;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import xyw.core.pojo.User;

/* 所有DBHelper测试放在这里: DBHelper只在静态块中查找一次连接池 */
public class DBHelperTest {
	private static Tomcat tomcat;

	@BeforeClass
	public static void startTomcat() throws Exception {
		tomcat = new Tomcat();
		tomcat.setBaseDir(new File("target/tomcat").getAbsolutePath());
		tomcat.enableNaming();
		tomcat.setAddDefaultWebXmlToWebapp(false);
		Context ctx = tomcat.addWebapp("", new File("src/main/webapp").getAbsolutePath());
		tomcat.start();
		// Binds the webapp's naming context to the test thread, because the tests call DBHelper
		// outside any request.
		ContextBindings.bindThread(ctx, ctx.getNamingToken());
	}

	@AfterClass
	public static void stopTomcat() throws Exception {
		tomcat.stop();
		tomcat.destroy();
	}

	private static void assertOpensAndCloses(Connection conn) throws Exception {
		assertEquals("simpleframe", conn.getCatalog());
		assertTrue(DBHelper.disConnect(conn));
		assertTrue(conn.isClosed());
	}

	@Test
	public void connectionFromPool() throws Exception {
		assertOpensAndCloses(DBHelper.getConnectionByPool());
	}

	@Test
	public void connectionByDriverManager() throws Exception {
		assertOpensAndCloses(DBHelper.getConnection());
	}

	@Test
	public void findsMappingOfMappedClassOnly() {
		assertEquals("user", DBHelper.getDoc(User.class).getRootElement().attributeValue("table"));
		// A class with no mapping file yields null and does not throw.
		assertNull(DBHelper.getDoc(DBHelperTest.class));
	}
}
