/** Stand-in for mobile-ffmpeg's ExecuteCallback (shrunken name c.b.a.b_2): told the return code of an asynchronous ffmpeg run. */
package c.b.a;

public interface b_2 {

    /** Called on the main thread when the run ends; returnCode 0 means success. */
    void a(long executionId, int returnCode);
}
