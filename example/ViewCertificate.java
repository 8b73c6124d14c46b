import com.tordafen.certviewer.LPCertViewer;

import java.awt.Component;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the certificate viewer on the certificates read from the files given (PEM or DER). The
 * first file holds the certificate, or its whole path with the end entity first; any further files
 * hold trusted certificates from which the viewer builds the path. Exits when the dialog closes.
 */
public class ViewCertificate {

	public static void main(String[] args) throws Exception {
		if (args.length == 0) {
			System.err.println("usage: ViewCertificate certificate-file [trusted-certificate-file...]");
			System.exit(2);
		}
		// The file's certificates become the path in file order, so the end entity must come
		// first.
		X509Certificate[] path = read(args[0]).toArray(new X509Certificate[0]);
		List<X509Certificate> trusted = new ArrayList<>();
		for (int i = 1; i < args.length; i++) {
			trusted.addAll(read(args[i]));
		}
		// With no trusted certificates the path is shown as given; otherwise the viewer builds it
		// from them.
		if (trusted.isEmpty()) {
			new LPCertViewer((Component) null, path);
		} else {
			new LPCertViewer((Component) null, path, trusted.toArray(new Certificate[0]));
		}
		// Reached only after the modal dialog has closed.
		System.exit(0);
	}

	private static List<X509Certificate> read(String file) throws Exception {
		List<X509Certificate> certificates = new ArrayList<>();
		try (InputStream in = new FileInputStream(file)) {
			for (Certificate certificate : CertificateFactory.getInstance("X.509").generateCertificates(in)) {
				certificates.add((X509Certificate) certificate);
			}
		}
		return certificates;
	}
}
