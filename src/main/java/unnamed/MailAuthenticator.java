/*
 * JavaMail authenticator that answers every authentication request from a mail session with the
 * one user name and password given at construction.
 */
package unnamed;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

public final class MailAuthenticator extends Authenticator
{
  private String userName = null;
  private String password = null;

  public MailAuthenticator(String paramString1, String paramString2) { this.userName = paramString1;
    this.password = paramString2;
  }

  @Override
  protected final PasswordAuthentication getPasswordAuthentication()
  {
    return new PasswordAuthentication(this.userName, this.password);
  }
}
