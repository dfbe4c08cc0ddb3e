#!/bin/sh
# The start: builds, then runs the app under Robolectric as a phone would (host.Start in
# src/start/java), printing each screen and reading commands on standard input.
set -eu
cd "$(dirname "$0")/.."
mvn -B -ntp -q test-compile dependency:build-classpath -Dmdep.includeScope=test \
  -Dmdep.outputFile=target/start.classpath </dev/null >&2
# the app may delete songs: it gets a copy of the media folder, unless another is given
rm -rf target/start && mkdir -p target/start && cp -r stubs/media target/start/media
exec java -Dmedia.folder=target/start/media/ -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.io=ALL-UNNAMED "$@" \
  -cp "target/test-classes:target/classes:$(cat target/start.classpath)" host.Start
