// Thrown by LdapBinder.attemptBind when the bind did not end within maxWaitMilli
public class BindAttemptBlockedException extends Exception
{
}
