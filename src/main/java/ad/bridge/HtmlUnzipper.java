package ad.bridge;

import android.content.Context;
import android.os.Handler;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class HtmlUnzipper {
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so construction needs a
     * thread that has one.
     */
    public final Handler handler = new Handler();
    public final String outputDir;
    public final String zipPath;
    public String indexUrl;

    public HtmlUnzipper(Context context, int adId, String zipPath) {
        this.zipPath = zipPath;
        // For example, adId 7 gives <filesDir>/WebApiManager/htmls/7.
        this.outputDir = context.getFilesDir().getAbsolutePath() + "/WebApiManager/htmls/" + String.valueOf(adId);
        File dir = new File(this.outputDir);

        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static void unzip(HtmlUnzipper unzipper) throws Exception {
        try {
            String outputDir = unzipper.outputDir + "/output/";
            File file = new File(outputDir);
            // Canonical form of the output folder, with no trailing separator, used to check where
            // each entry lands.
            final String outputDirSafePath = file.getCanonicalPath();

            if (file.exists()) {
                file.delete();
            }

            file.mkdirs();
            final byte[] buf = new byte[1024];
            FileInputStream fis = new FileInputStream(unzipper.zipPath);
            final ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));
            try {
            ArrayList<String> htmlPathArray = new ArrayList<>();
            ZipEntry entry;

            while ((entry = zis.getNextEntry()) != null) {
                final String zipName = entry.getName();
                String outputFilePath = outputDir + zipName;

                // Directory entries are skipped; folders are created from each file's parent
                // instead.
                if (entry.isDirectory())
                    continue;

                file = new File(outputFilePath);
                String canonicalPath = file.getCanonicalPath();

                // An entry whose canonical path is neither the folder nor inside it, such as
                // ../x.html, stops extraction with a SecurityException before anything is written
                // for that entry.
                if (!canonicalPath.equals(outputDirSafePath)
                        && !canonicalPath.startsWith(outputDirSafePath + File.separator)) {
                    throw new SecurityException();
                }

                File parent = new File(file.getParent());

                if (!parent.exists()) {
                    parent.mkdirs();
                }

                file.createNewFile();

                // Any name containing .html counts as a page; the path is kept as built, not
                // canonicalized, for the URL.
                if (zipName.contains(".html")) {
                    htmlPathArray.add(outputFilePath);
                }

                FileOutputStream fos = new FileOutputStream(outputFilePath);
                try {
                    int len = 0;
                    // ZipInputStream.read returns -1 at the end of the current entry rather than
                    // the whole archive, so this loop copies just one file.
                    while ((len = zis.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }

                    fos.flush();
                } finally {
                    fos.close();
                }
                zis.closeEntry();
            }

            // htmlファイルが1つでない場合はindex.htmlを含むパスを探す
            if (htmlPathArray.size() != 1) {
                // With zero pages or several, the first path containing index.html in archive
                // order wins; for example, a/index.html and a/about.html pick a/index.html.
                String indexHtmlPath = null;

                for (String path : htmlPathArray) {
                    if (path.contains("index.html")) {
                        indexHtmlPath = path;
                        break;
                    }
                }

                if (indexHtmlPath != null) {
                    unzipper.indexUrl = "file://" + indexHtmlPath;
                }
            } else {
                // A lone page is used whatever its name.
                unzipper.indexUrl = "file://" + htmlPathArray.get(0);
            }

            // Zero pages, or several pages with none named index.html, leave indexUrl null here
            // unless an earlier call on this unzipper set it.
            if (unzipper.indexUrl == null) {
                throw new Exception("unzip failure: index.html not found");
            }

            } finally {
                // Closing the zip stream also closes the buffered file stream it wraps.
                zis.close();
            }
        } catch (IOException e) {
            // IOExceptions are printed and rethrown; other exceptions pass through without being
            // printed.
            e.printStackTrace();
            throw e;
        }
    }
}
