// Stand-in for the app's backend: writes the one-page PDFs (pay stubs, certificates) that the stub backend
// serves, from the store's data. Plain PDF 1.4 with Helvetica text, written by hand.
package backend.stub;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

final class StubPdf {

    private StubPdf() {
    }

    /** A one-page A4 PDF showing the lines, the first one as a title. */
    static byte[] page(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 16 Tf 56 780 Td 22 TL");
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i).replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
            text.append(i == 1 ? " /F1 11 Tf" : "").append(i == 0 ? " (" : " T* (").append(line).append(") Tj");
        }
        String content = text.append(" ET").toString();
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
            "<< /Length " + content.getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + content + "\nendstream",
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    // Latin-1 matches WinAnsiEncoding for the Spanish letters the data holds.
    private static void write(ByteArrayOutputStream out, String s) {
        byte[] bytes = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
    }
}
