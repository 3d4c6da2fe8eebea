// Build step: rewrites an AAR built on the old Android support library to androidx (Jetifier), so
// material-dialogs 0.9 and materialprogressbar link against the androidx classes the app uses.
// Run as a single-file program: java -cp <jetifier and its dependencies> scripts/Jetify.java IN OUT
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.Collections;

/**
 * Run on this source file with Jetifier on the classpath; args[0] is the archive to read and
 * args[1] the path to write.
 */
public class Jetify {
    public static void main(String[] args) {
        // Builds the processor once from the default mapping config that Jetifier ships with; the
        // positional flags are passed as they stand.
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, true, null);
        // Maps exactly one input file to one output file; a missing argument throws
        // ArrayIndexOutOfBoundsException here, after the processor is built but before anything is
        // read.
        processor.transform2(Collections.singleton(new FileMapping(new File(args[0]), new File(args[1]))), true, false);
    }
}
