/*
 * Generates User's mapping into a temporary base directory and reads it back. The file is expected
 * at the package path plus a mapping folder, named after the class with Mapping.xml.
 */
package xyw.core.util;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import xyw.core.pojo.User;

public class GenericMappingFileTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void writesMappingOfEachField() throws Exception {
		File base = tmp.getRoot();
		assertTrue(GenericMappingFile.generic(User.class, base.getPath()));
		String xml = new String(Files.readAllBytes(new File(base, "xyw/core/pojo/mapping/UserMapping.xml").toPath()), "UTF-8");
		assertTrue(xml.contains("<class name=\"xyw.core.pojo.User\" table=\"user\">"));
		// Each column repeats its field name, and the type is the primitive name or the full class
		// name.
		assertTrue(xml.contains("<property name=\"id\" column=\"id\" type=\"int\">"));
		assertTrue(xml.contains("<property name=\"name\" column=\"name\" type=\"java.lang.String\">"));
		assertTrue(xml.contains("<property name=\"password\" column=\"password\" type=\"java.lang.String\">"));
	}

	@Test
	public void baseUnderRegularFileFails() throws Exception {
		File file = tmp.newFile("plain");
		// A base path beneath a plain file cannot be created, so generic must return false.
		assertFalse(GenericMappingFile.generic(User.class, file.getPath() + "/base"));
	}
}
