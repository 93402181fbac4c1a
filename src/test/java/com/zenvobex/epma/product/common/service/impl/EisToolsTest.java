/*
 * Tests two file helpers of EisTools on real files in a JUnit temporary folder. One test checks
 * that copyFile replaces an existing target only when its overwrite flag is true. The other checks
 * that getImageThumbnail returns null when the thumbnail's output path cannot be opened for
 * writing.
 */
package com.zenvobex.epma.product.common.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/** The media file helpers: copying and image thumbnails. */
@RunWith(RobolectricTestRunner.class)
public class EisToolsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void copyFileOverwritesAnExistingTargetOnlyWhenAskedTo() throws Exception {
		File src = folder.newFile("src.txt");
		Files.write(src.toPath(), "new".getBytes(StandardCharsets.UTF_8));
		File dest = folder.newFile("dest.txt");
		Files.write(dest.toPath(), "old".getBytes(StandardCharsets.UTF_8));

		// With overwrite false, an existing target keeps its contents and false is returned. With
		// true, the contents are replaced and true is returned.
		assertFalse(EisTools.copyFile(src.getPath(), dest.getPath(), false));
		assertEquals("old", new String(Files.readAllBytes(dest.toPath()), StandardCharsets.UTF_8));
		assertTrue(EisTools.copyFile(src.getPath(), dest.getPath(), true));
		assertEquals("new", new String(Files.readAllBytes(dest.toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void aThumbnailThatCannotBeWrittenGivesNull() throws Exception {
		File photo = folder.newFile("photo.png");
		// A real 200×100 PNG that can be read, so the only failure left is the blocked output
		// path.
		ImageIO.write(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "png", photo);
		// A folder stands where the thumbnail file would go, so it cannot be opened for writing.
		assertTrue(new File(EisTools.getFilePath("A1", EisTools.REQUEST_TAKE_IMAGE) + "thumbnail/photo.png").mkdirs());

		// The thumbnail path is built from getFilePath for the same id and type, plus "thumbnail/"
		// and the photo's file name, the same path the mkdirs call above takes.
		assertNull(EisTools.getImageThumbnail("A1", photo.getPath(), EisTools.REQUEST_TAKE_IMAGE));
	}
}
