#!/bin/sh
# Lays out a stand-in Oracle home in <dir> for oracle.webdb.config.PortletContainerConfigAssistant:
# OPMN's opmnctl (opmn/bin) with its process list (opmn/procs.txt: the OC4J instance "home", down),
# the JDK (jdk/bin/java, a link to $JAVA_HOME's), the WSRP container installer and OC4J's admin
# client (BC4J/lib/portlet-server-install.jar, j2ee/home/admin_client.jar, built here from src/),
# the OC4J instance folder j2ee/home, and two portal EARs (portal/jlib) with the admin client
# script that deploys them (portal/conf/deploy_ears.params). See the README.
set -e
if [ $# -ne 1 ]; then
  echo "usage: make-home.sh <dir>" >&2
  exit 2
fi
SRC=$(cd "$(dirname "$0")" && pwd)
JAVA_HOME=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p "$1"
OH=$(cd "$1" && pwd)
mkdir -p "$OH/opmn/bin" "$OH/opmn/logs" "$OH/jdk/bin" "$OH/BC4J/lib" "$OH/j2ee/home/applications" \
  "$OH/portal/conf" "$OH/portal/jlib"
cp "$SRC/opmn/bin/opmnctl" "$OH/opmn/bin/opmnctl"
chmod +x "$OH/opmn/bin/opmnctl"
echo "OC4J home Down" > "$OH/opmn/procs.txt"
ln -sf "$JAVA_HOME/bin/java" "$OH/jdk/bin/java"

BUILD=$(mktemp -d)
"$JAVA_HOME/bin/javac" -d "$BUILD/classes" "$SRC"/src/*.java
"$JAVA_HOME/bin/jar" cfe "$OH/BC4J/lib/portlet-server-install.jar" PortletServerInstall \
  -C "$BUILD/classes" PortletServerInstall.class
"$JAVA_HOME/bin/jar" cfe "$OH/j2ee/home/admin_client.jar" AdminClient -C "$BUILD/classes" AdminClient.class
: > "$OH/portal/conf/deploy_ears.params"
for EAR in portal portalTools; do
  mkdir -p "$BUILD/$EAR/META-INF"
  echo "<application><display-name>$EAR</display-name></application>" > "$BUILD/$EAR/META-INF/application.xml"
  "$JAVA_HOME/bin/jar" cf "$OH/portal/jlib/$EAR.ear" -C "$BUILD/$EAR" META-INF
  echo "-deploy -file portal/jlib/$EAR.ear -deploymentName $EAR" >> "$OH/portal/conf/deploy_ears.params"
done
rm -rf "$BUILD"
echo "Stand-in Oracle home laid out in $OH"
