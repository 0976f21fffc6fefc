package oracle.jdeveloper.deploy.meta;

/**
 * Stand-in for the IDE's deployment platforms: the known ones, found by name through valueOf.
 */
public enum Platform
{
  TOMCAT, GLASSFISH, JBOSS
}
