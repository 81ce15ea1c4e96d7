/*
 * Checks that the file_paths XML resource is packaged under this app's package and parses to a
 * root paths element whose first child is files-path.
 */
package com.misatro.fileprovider;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FilePathsTest {
    @Test
    public void filePathsResolvesThroughResources() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // getResourceName yields package:type/name, which ties the generated id to xml/file_paths.
        assertEquals("com.misatro.fileprovider:xml/file_paths", resources.getResourceName(R.xml.file_paths));
        XmlResourceParser paths = resources.getXml(R.xml.file_paths);
        paths.next(); // START_DOCUMENT
        // nextTag skips whitespace, so this call lands on the root start tag.
        paths.nextTag();
        assertEquals("paths", paths.getName());
        paths.nextTag();
        assertEquals("files-path", paths.getName());
    }
}
